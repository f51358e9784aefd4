package com.zaltaza.wisdom.social.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.social.model.Contact;

/**
 * The address list: contacts and the user's spaces.
 */
public interface ContactView extends BaseView {

    void onContactsLoaded(Contact contact);
}
