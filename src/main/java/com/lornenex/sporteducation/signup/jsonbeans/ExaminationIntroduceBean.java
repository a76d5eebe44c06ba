/*
 * Models a nested response in which the outer object holds one Data, and Data holds a list of
 * RankIntroduceData entries. Each entry is six string fields with plain accessors. Each entry is
 * also an AbsEntity, so the list can go straight into a recycler adapter that picks row layouts by
 * view type. Nothing here parses or checks values, and every field stays null until a setter or a
 * deserializer fills it.
 */
package com.lornenex.sporteducation.signup.jsonbeans;

import com.zy.libs.recycler_view.AbsEntity;

import java.util.List;

public class ExaminationIntroduceBean
{

    private Data data;

    public Data getData()
    {
        return data;
    }

    public void setData(Data data)
    {
        this.data = data;
    }

    public static class Data
    {

        /**
         * Null until set. The getter returns this same list object, so callers must check for null
         * before iterating, and any edit made through the returned list changes this bean.
         */
        private List<RankIntroduceData> rank_introduce_data;

        public List<RankIntroduceData> getRank_introduce_data()
        {
            return rank_introduce_data;
        }

        public void setRank_introduce_data(List<RankIntroduceData> rank_introduce_data)
        {
            this.rank_introduce_data = rank_introduce_data;
        }

        public static class RankIntroduceData implements AbsEntity
        {
            /**
             * The six fields are independent strings with no format checks, so an absent key
             * simply leaves its getter returning null.
             */
            private String index_pic;
            private String index_name;
            private String index_go_text;
            private String index_go_action;
            private String index_go_value;
            private String note_content;

            public String getIndex_go_action()
            {
                return index_go_action;
            }

            public String getIndex_go_text()
            {
                return index_go_text;
            }

            public String getIndex_go_value()
            {
                return index_go_value;
            }

            public String getIndex_name()
            {
                return index_name;
            }

            public String getIndex_pic()
            {
                return index_pic;
            }

            public String getNote_content()
            {
                return note_content;
            }

            public void setIndex_go_action(String index_go_action)
            {
                this.index_go_action = index_go_action;
            }

            public void setIndex_go_text(String index_go_text)
            {
                this.index_go_text = index_go_text;
            }

            public void setIndex_go_value(String index_go_value)
            {
                this.index_go_value = index_go_value;
            }

            public void setIndex_name(String index_name)
            {
                this.index_name = index_name;
            }

            public void setIndex_pic(String index_pic)
            {
                this.index_pic = index_pic;
            }

            public void setNote_content(String note_content)
            {
                this.note_content = note_content;
            }

            /**
             * Every entry returns the fixed view type 6, and no other entity in these beans uses
             * 6. Changing it would make an adapter keyed on view type treat these rows as a
             * different kind.
             */
            @Override
            public int getViewType()
            {
                return 6;
            }
        }
    }
}
