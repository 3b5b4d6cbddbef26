/*
 * Holds one row of the CATEGORY table as plain fields. Every field is a boxed type, so a NULL
 * column comes through as null. CategoryDao fills it through the full constructor, whose arguments
 * follow the table's column order, or through the setters, and reads it back through the getters.
 */
package com.ixmero.android.application.database.greendao.entity;

/**
 * A task category of the old SQLite store.
 */
public class Category {

    /**
     * Null until the row is inserted, after which CategoryDao sets it from the row id.
     */
    private Long id;
    /**
     * Matched by CategoryDao._queryUser_CategoryList when a User's categories are loaded.
     */
    private Long userId;
    private Long serverId;
    private String name;
    private Integer color;
    private Integer dirtyFlag;
    private Long createdAt;
    private Long updatedAt;
    private Boolean archived;

    public Category() {
    }

    public Category(Long id) {
        this.id = id;
    }

    /**
     * Parameter order is the column order that CategoryDao's readEntity reads in; reordering
     * either one breaks the mapping.
     */
    public Category(Long id, Long userId, Long serverId, String name, Integer color, Integer dirtyFlag, Long createdAt, Long updatedAt, Boolean archived) {
        this.id = id;
        this.userId = userId;
        this.serverId = serverId;
        this.name = name;
        this.color = color;
        this.dirtyFlag = dirtyFlag;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.archived = archived;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public Integer getDirtyFlag() {
        return dirtyFlag;
    }

    public void setDirtyFlag(Integer dirtyFlag) {
        this.dirtyFlag = dirtyFlag;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Boolean getArchived() {
        return archived;
    }

    public void setArchived(Boolean archived) {
        this.archived = archived;
    }
}
