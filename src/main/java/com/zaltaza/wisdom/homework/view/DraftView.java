/*
 * Callbacks a view implements to receive share and draft results: each load has a success method
 * that takes the entity and a failure method that takes a message, while save and delete report
 * only a message.
 */
package com.zaltaza.wisdom.homework.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.homework.model.HomeWorkShareEntity;

public interface DraftView extends BaseView {
    void onShareLoaded(HomeWorkShareEntity homeWorkShareEntity);

    void onShareFailed(String message);

    void onDraftLoaded(HomeWorkShareEntity homeWorkShareEntity);

    void onDraftFailed(String message);

    void onDraftSaved(String message);

    void onDraftDeleted(String message);
}
