package com.ixnovik.framework.database;

/**
 * 基础的内存数据对象，用来充当内存中存储复杂数据结构的辅助类
 * <li>该对象，在数据库的访问过程中，用来存储结果容器数据的</li>
 * <li>该对象是模拟数据库中某一张表的结构，仅仅用来存放查询的数据结果</li>
 */
public class DataObject {

}
