package com.zaltaza.wisdom.widget;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaltaza.wisdom.utils.CommonUtil;
import com.piterwilson.audio.MP3RadioStreamPlayer;
import com.wbl.wisdom.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Audio row widget backed by MP3RadioStreamPlayer. The four delegate callbacks each post their UI
 * changes to the UI thread.
 */
public class ClassDynamicAudioPlayerController extends ConstraintLayout implements com.piterwilson.audio.MP3RadioStreamDelegate {

	private SeekBar seekBar;
	private MP3RadioStreamPlayer player;

	private ImageView playButton;
	private TextView progressView, totalTimeView;
	private String name;
	private TextView nameView;
	private Timer timer;

	private String audioUrl;
	private long position=0;

	public ClassDynamicAudioPlayerController(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ClassDynamicAudioPlayerController(Context context) {
		super(context);
		initView();
	}

	/**
	 * initView, onRadioPlayerStopped(...) and onRadioPlayerError(...) set playing to true; onRadioPlayerPlaybackStarted(...) clears it. While it is true, a tap
	 * builds a fresh player and the timer does nothing.
	 */
	boolean playing;
	/**
	 * True while the user drags the seek bar, so the timer does not move the thumb under the
	 * finger.
	 */
	boolean tracking;
	private void initView() {
		playing = true;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = inflater.inflate(R.layout.item_class_dynamic_audio, this);
		playButton = rootView.findViewById(R.id.iv_state);
		seekBar = rootView.findViewById(R.id.seekBar);
		progressView = rootView.findViewById(R.id.tv_progress);
		totalTimeView = rootView.findViewById(R.id.tv_totalTime);
		nameView = rootView.findViewById(R.id.tv_name);
		playButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// When playing is true, the old player is paused and a new one is built from
				// audioUrl. Otherwise the current player is switched with setPause(...) based on isPause().
				if (playing) {
					pausePlayer();
					playButton.setImageResource(R.mipmap.audio_play_pause);
					seekBar.setEnabled(true);
					preparePlayer();
				} else {
					if (player.isPause() == true) {
						playButton.setImageResource(R.mipmap.audio_play_pause);

						player.setPause(false);

						seekBar.setEnabled(true);
					} else {
						playButton.setImageResource(R.mipmap.audio_playing);
						player.setPause(true);
						seekBar.setEnabled(false);
					}
				}
			}
		});

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				tracking = true;
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				tracking = false;
				// A drag reaches the player only while playing is false; the bar's progress is
				// passed to seekTo(int).
				if (!playing) {
					playButton.setImageResource(R.mipmap.audio_play_pause);
					player.seekTo(seekBar.getProgress());
				}
			}
		});

		// Runs on the Timer thread every 1000 ms after a 1000 ms delay. It skips while playing is
		// true, while the bar is disabled, during a drag, or when the position is 0.
		timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				if (playing) {
					return;
				}
				if (player != null&&seekBar.isEnabled()) {
					long cur = player.getCurPosition();
					if (cur > 0&&!tracking) {
						seekBar.setProgress((int) cur);
					}
				}
			}
		},1000,1000);
	}


	/**
	 * The previous player gets stop() then release() before it is dropped, so only one instance is held at
	 * a time. An IOException from play() is only logged.
	 */
	private void preparePlayer() {
		if(player!=null){
			player.stop();
			player.release();
			player = null;
		}
		player = new MP3RadioStreamPlayer();
		player.setUrlString(audioUrl);
		player.setDelegate(this);
		long duration = player.getDuration();
		com.orhanobut.logger.Logger.e("duration================" + duration);
		totalTimeView.setText(CommonUtil.long2date("mm:ss", duration));
		try {
			player.play();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void pausePlayer() {
		if(player!=null){
			player.stop();
		}
	}




	/**
	 * getContext() is cast to Activity, so this view must be created with an Activity context or
	 * the cast throws ClassCastException.
	 */
	@Override
	public void onRadioPlayerPlaybackStarted(final MP3RadioStreamPlayer player) {
		((Activity)getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				playing = false;
				playButton.setEnabled(true);
				// The bar's max comes from getDuration(), so progress and the timer's getCurPosition() values must share
				// that unit.
				seekBar.setMax((int) player.getDuration());
				seekBar.setEnabled(true);
			}
		});
	}

	@Override
	public void onRadioPlayerStopped(MP3RadioStreamPlayer player) {
		((Activity)getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				playing = true;
				playButton.setImageResource(R.mipmap.audio_playing);
				playButton.setEnabled(true);
				seekBar.setEnabled(false);
			}
		});
	}

	@Override
	public void onRadioPlayerError(MP3RadioStreamPlayer player) {
		((Activity)getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				playing = true;
				playButton.setEnabled(true);
				seekBar.setEnabled(false);
			}
		});
	}

	@Override
	public void onRadioPlayerBuffering(MP3RadioStreamPlayer player) {
		((Activity)getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				playButton.setEnabled(false);
				seekBar.setEnabled(false);
			}
		});
	}
	/**
	 * Leaving the window stops and releases the player; a tap builds a fresh one.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		playButton.setImageResource(R.mipmap.audio_playing);
		releasePlayer();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	public void bindName(){
		CommonUtil.setTextViewData(nameView,getName());
	}

	public ClassDynamicAudioPlayerController setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
		return this;
	}

	/**
	 * Unlike preparePlayer, this keeps the player reference after stop() and release().
	 */
	public void releasePlayer() {
		if(player!=null){
			player.stop();
			player.release();
		}
	}
}
