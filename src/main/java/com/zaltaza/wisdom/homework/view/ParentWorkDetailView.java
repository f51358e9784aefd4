package com.zaltaza.wisdom.homework.view;

import android.widget.ImageView;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.homework.model.StuJobDetail;
import com.zaltaza.wisdom.homework.model.TransforEntity;
import com.zaltaza.wisdom.homework.model.VideoLink;

/**
 * Callbacks of the screens that work with HomeWorkPresenter: the parent's answer screens
 * (ParentWorkDetailActivity, ParentWorkDetailActivity2) and the teacher's job editors
 * (EditHomeWorkActivity, EditHomeWorkForNewJobActivity). Each screen takes the same answers
 * under names of its own, so every name is a default method that does nothing, and the presenter
 * calls the deliver* methods, which pass each answer to all the names it goes by; a screen
 * overrides the names it uses.
 */
public interface ParentWorkDetailView extends BaseView {

    /**
     * A job's details (getJobDetail).
     */
    default void deliverJobDetail(StuJobDetail detail) {
        showJobDetail(detail);
        onJobDetailLoaded(detail);
    }

    /**
     * The job's details could not be had.
     */
    default void deliverJobDetailError(String msg) {
        onEString(msg);
        showNotice(msg);
        onProgress(msg);
        onFileChosen(msg);
    }

    /**
     * An uploaded file's link (imgUuidToLink), with the file name and the code the request
     * carried.
     */
    default void deliverLink(String link, String fileName, int code) {
        addAccessory(link, fileName, code);
        onFileUploaded(link, fileName, code);
    }

    /**
     * The link could not be had.
     */
    default void deliverLinkError(String msg, int code) {
        onStringIntResult(msg, code);
        onStatusResult(msg, code);
        onUploadError(msg, code);
        onUploadFailed(msg, code);
    }

    /**
     * An audio or video answer was transcoded (videoTransfer), for the row at position.
     */
    default void deliverTransfer(TransforEntity entity, int position, ImageView view) {
        onTransformed(entity, position, view);
        showTransforEntity(entity, position, view);
        onTransferSuccess(entity, position, view);
        onTransferComplete(entity, position, view);
    }

    /**
     * The transcoding failed.
     */
    default void deliverTransferError(String msg) {
        onDString(msg);
        onTextResult(msg);
        onOperationError(msg);
    }

    /**
     * The answers were submitted (commitTask).
     */
    default void deliverCommit(String msg) {
        onBString(msg);
        showTip(msg);
        onCommitSuccess(msg);
    }

    /**
     * The answers could not be submitted.
     */
    default void deliverCommitError(String msg) {
        onCString(msg);
        showHint(msg);
        onCommitError(msg);
    }

    // The job's details: showJobDetail (most screens), onJobDetailLoaded (EditHomeWorkActivity).

    default void showJobDetail(StuJobDetail stuJobDetail) {
    }

    default void onJobDetailLoaded(StuJobDetail stuJobDetail) {
    }

    // An uploaded file's link: addAccessory (editors), onFileUploaded (answer screens).

    default void addAccessory(String path, String uuid, int mode) {
    }

    default void onFileUploaded(String url, String fileName, int position) {
    }

    // No link: onStringIntResult, onStatusResult (editors), onUploadError, onUploadFailed.

    default void onStringIntResult(String string, int homeworkId) {
    }

    default void onStatusResult(String msg, int position) {
    }

    default void onUploadError(String msg, int position) {
    }

    default void onUploadFailed(String message, int position) {
    }

    // A media file's playable link: onVideoLinked, showVideoLink (editors), onVideoLinkReady; and
    // no such link: onStringResult, showWarning (editors), onTransferError, onTransferFailed.

    default void onVideoLinked(VideoLink link, String text) {
    }

    default void showVideoLink(VideoLink videoLink, String filePath) {
    }

    default void onVideoLinkReady(VideoLink link, String fileName) {
    }

    default void onStringResult(String string) {
    }

    default void showWarning(String warning) {
    }

    default void onTransferError(String message) {
    }

    default void onTransferFailed(String message) {
    }

    // A transcoded answer: onTransformed, showTransforEntity (editors), onTransferSuccess,
    // onTransferComplete; and a failed one: onDString, onTextResult (editors), onOperationError.

    default void onTransformed(TransforEntity entity, int position, ImageView view) {
    }

    default void showTransforEntity(TransforEntity transforEntity, int position, ImageView view) {
    }

    default void onTransferSuccess(TransforEntity transforEntity, int position, ImageView imageView) {
    }

    default void onTransferComplete(TransforEntity link, int position, ImageView imageView) {
    }

    default void onDString(String string) {
    }

    default void onTextResult(String msg) {
    }

    default void onOperationError(String message) {
    }

    // Answers submitted: onBString, showTip (editors), onCommitSuccess; not submitted: onCString,
    // showHint (editors), onCommitError.

    default void onBString(String string) {
    }

    default void showTip(String message) {
    }

    default void onCommitSuccess(String msg) {
    }

    default void onCString(String string) {
    }

    default void showHint(String message) {
    }

    default void onCommitError(String msg) {
    }

    // No job details: onEString, showNotice (editors), onProgress, onFileChosen.

    default void onEString(String string) {
    }

    default void showNotice(String message) {
    }

    default void onProgress(String msg) {
    }

    default void onFileChosen(String filepath) {
    }
}
