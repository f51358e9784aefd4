package com.zaltaza.wisdom.home.model;

import com.zaltaza.wisdom.zone.model.ClassDynamicItem;
import java.util.List;

/**
 * A page of a class space's dynamics (space/getClassDynamicList): {list: [...]}.
 */
public class ClassDynamic {

    private List<ClassDynamicItem> list;

    public List<ClassDynamicItem> getList() {
        return list;
    }
}
