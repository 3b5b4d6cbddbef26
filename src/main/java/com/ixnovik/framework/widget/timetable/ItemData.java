package com.ixnovik.framework.widget.timetable;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * TimetableView 의 Item 그 자체이다. <br>
 * Item 은 View 가 아니며, 단순히 데이터를 포함하고 View 를 그리기 위한 Factory 역할을 한다.
 * 
 * @param <ITEM_VIEW>
 *            TimetableView 에 새로 그려질 View 의 type.
 */
public abstract class ItemData<ITEM_VIEW extends ItemView> {

    /**
     * Holds the view made by the last instantiateItemView call, or null if that call failed.
     */
    private ITEM_VIEW itemView;

    private Class<ITEM_VIEW> itemViewClass;

    /**
     * The view class needs a public constructor taking (Context, ItemData), or no view can be
     * made.
     */
    public ItemData(final Class<ITEM_VIEW> itemViewClass) {
        this.itemViewClass = itemViewClass;
    }

    /**
     * 데이터의 시작 시간을 리턴한다.
     * 
     * @return unix-time 형식의 시작 시간
     */
    public abstract long getStartTimestamp();

    /**
     * 위 함수와 같은 맥락
     * 
     * @return unix-time 형식의 끝 시간
     */
    public abstract long getEndTimestamp();

    /**
     * binding 할 view 를 가져오고 data 와의 binding 을 이곳에서 수행한다.
     */
    public abstract void bindView(final ITEM_VIEW itemView);

    /**
     * Context 를 가지고 해당 View 에 대해서 reflection 을 사용해서 instance 를 생성한다.
     */
    ItemView instantiateItemView(final Context context) {
        // Cleared first so a failed creation leaves no view from an earlier call.
        itemView = null;
        try {
            final Constructor<ITEM_VIEW> constructor = itemViewClass.getConstructor(Context.class, ItemData.class);
            itemView = constructor.newInstance(context, ItemData.this);
        } catch (NoSuchMethodException | InvocationTargetException | InstantiationException | IllegalAccessException | NullPointerException exception) {
        }
        // Returns null when reflection fails or the view constructor throws.
        return itemView;
    }

    /**
     * Data 가 변했을 때, 그에 따라 View 의 값도 변경해 줄 일이 있는데, 이 method 를 호출하면 해당 View 에 대해서도 변경을 해준다.
     */
    public void notifyDataChanged() {
        // Does nothing before a view has been created.
        if (itemView != null) {
            bindView(itemView);
        }
    }

}
