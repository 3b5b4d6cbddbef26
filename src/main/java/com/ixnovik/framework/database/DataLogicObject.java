package com.ixnovik.framework.database;

/**
 * 基础的数据库对象, 作为数据库访问后的内存对象, 为泛型对象
 * <li>主要使用该类作为在数据库访问的过程中，充当辅助数据对象的功能使用</li>
 * <li> 根据访问数据的不同， 实现类为不同DATA的类型，可以实现复杂数据的访问</li>
 * @param <DATA>
 */
public class DataLogicObject<DATA> {
    /**
     * Holds the object that query code fills in or replaces through setData.
     */
    private DATA data;

    /**
     * 构造函数
     *
     * @param data 用来查询结果的前置内存对象，该对象也是数据的复杂对象
     */
    public DataLogicObject(DATA data) {
        this.data = data;
    }

    /**
     * 返回内存中的数据
     *
     * @return 内存数据
     */
    public DATA getData() {
        return this.data;
    }

    /**
     * 重置内存中的数据
     *
     * @param data 新数据
     */
    protected void setData(DATA data) {
        this.data = data;
    }
}
