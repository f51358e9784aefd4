package com.zaltaza.wisdom.social.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the member grid: a group header, or a member.
 */
public class SpaceMemberSection extends SectionEntity<SpaceMemberEntity.SpaceMember> {

    public SpaceMemberSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SpaceMemberSection(SpaceMemberEntity.SpaceMember t) {
        super(t);
    }
}
