package com.zaltaza.wisdom.mine.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.mine.model.MyCollection;

/**
 * The user's collection. The presenter reports through showMyCollection, showLoadFailure,
 * showCancelSuccess and showMessage; the screen implements onCollectionLoaded, onLoadFailed,
 * onCancelCollectSuccess and showErrorToast.
 */
public interface CollectionView extends BaseView {

    void onCollectionLoaded(MyCollection collection);

    void onLoadFailed();

    void onCancelCollectSuccess();

    void showErrorToast(String msg);

    default void showMyCollection(MyCollection collection) {
        onCollectionLoaded(collection);
    }

    default void showLoadFailure() {
        onLoadFailed();
    }

    default void showCancelSuccess() {
        onCancelCollectSuccess();
    }

    default void showMessage(String msg) {
        showErrorToast(msg);
    }
}
