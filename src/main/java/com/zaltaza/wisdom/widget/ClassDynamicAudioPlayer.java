/*
 * Shows one audio row (a play/stop button, seek bar, time labels and a name) and drives a
 * BDCloudMediaPlayer from it. initView inflates the row, sets the access key, builds the player,
 * wires the tap and prepared listeners, then starts a one-second timer that copies the player's
 * position into the seek bar. A tap resets the player to audioUrl and prepares it asynchronously;
 * onPrepared then sets the total time and bar maximum from the duration and starts playback.
 * Attaching restarts the timer if it was cancelled, and detaching cancels it and resets the
 * player.
 */
package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cloud.media.player.BDCloudMediaPlayer;
import com.baidu.cloud.media.player.IMediaPlayer;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.wbl.wisdom.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class ClassDynamicAudioPlayer extends ConstraintLayout{

	private String apiKey="YOUR_BAIDU_CLOUD_AK";
	private SeekBar seekBar;
	private BDCloudMediaPlayer player;
	private ImageView stateView;
	private TextView progressView, totalTimeView;
	private String name;
	private TextView nameView;
	private Timer timer;

	private String audioUrl;

	public ClassDynamicAudioPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ClassDynamicAudioPlayer(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = inflater.inflate(R.layout.item_class_dynamic_audio, this);
		stateView = rootView.findViewById(R.id.iv_state);
		seekBar = rootView.findViewById(R.id.seekBar);
		progressView = rootView.findViewById(R.id.tv_progress);
		totalTimeView = rootView.findViewById(R.id.tv_totalTime);
		nameView = rootView.findViewById(R.id.tv_name);
		// setAK is static and runs before the player is constructed on the next line.
		BDCloudMediaPlayer.setAK(apiKey);
		// Built with the application context from BaseApplication rather than this view's
		// getContext().
		player = new BDCloudMediaPlayer(BaseApplication.getContext());
		// Prepares and plays when the player is not playing; any other state stops it. audioUrl is
		// read at tap time, so setAudioUrl must be called before the first tap.
		stateView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!player.isPlaying()) {
					try {
						// reset() runs first so a source can be set again after an earlier play,
						// stop or detach.
						player.reset();
						player.setDataSource(audioUrl);
					} catch (IOException e) {
						e.printStackTrace();
						// On IOException, prepareAsync is skipped and the icon and seek bar stay
						// as they were.
						return;
					}
					// Asynchronous: playback begins only in onPrepared below, so the icon switches
					// before any sound.
					player.prepareAsync();
					stateView.setImageResource(R.mipmap.audio_play_pause);
					seekBar.setEnabled(true);
				}else {
					stateView.setImageResource(R.mipmap.audio_playing);
					player.stop();
				}
			}
		});

		player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(IMediaPlayer mp) {
				long duration = player.getDuration();
				totalTimeView.setText(CommonUtil.long2date("mm:ss", duration));
				// The bar maximum and the timer's progress both come from the same player, so the
				// bar fills as the position approaches the duration.
				seekBar.setMax((int) duration);
				player.start();
			}
		});


		player.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
			public void onSeekComplete(IMediaPlayer mp) {

			}

		});
		// initView starts the timer at construction; onAttachedToWindow starts another only if a
		// detach has cleared the field.
		startProgressTimer();
	}

	private void startProgressTimer() {
		timer = new Timer();
		// The first tick comes after 1000 ms, then one every 1000 ms.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				if (!player.isPlayable()) {
					return;
				}
				if (player != null) {
					long cur = player.getCurrentPosition();
					// A position of 0, as right after reset(), leaves the bar where it is.
					if (cur > 0) {
						seekBar.setProgress((int) cur);
					}
				}
			}
		},1000,1000);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (timer == null) {
			startProgressTimer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Resets after the timer is cancelled and restores the same icon the tap handler shows
		// after stop().
		player.reset();
		stateView.setImageResource(R.mipmap.audio_playing);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	/**
	 * setName only stores the name; this call pushes it into the label.
	 */
	public void bindName(){
		CommonUtil.setTextViewData(nameView,getName());
	}

	/**
	 * Returns this for chaining; the URL is read only on the next tap.
	 */
	public ClassDynamicAudioPlayer setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
		return this;
	}
}
