/*
 * One row of data_cache mapped by Hibernate. The cache name and key together form the identity,
 * and the JSON value is stored in a jsonb column through the JsonBinaryType registered under the
 * name jsonb. Equality and hash use name and key only; toString also prints the value.
 */
package org.kie.kogito.persistence.postgresql.model;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Type;
import org.hibernate.annotations.TypeDef;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.vladmihalcea.hibernate.type.json.JsonBinaryType;

/**
 * One JSON value of a named cache, under its key. Name and key are the id, so the entity is its
 * own composite id.
 */
@Entity
@Table(name = "data_cache")
@TypeDef(name = "jsonb", typeClass = JsonBinaryType.class)
public class CacheEntity implements Serializable {

    @Id
    private String name;
    @Id
    private String key;
    @Type(type = "jsonb")
    @Column(columnDefinition = "jsonb")
    private ObjectNode value;

    /**
     * Used by Hibernate to create instances when it loads rows.
     */
    public CacheEntity() {
    }

    public CacheEntity(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ObjectNode getValue() {
        return value;
    }

    public void setValue(ObjectNode value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof CacheEntity && Objects.equals(name, ((CacheEntity) o).getName())
                && Objects.equals(key, ((CacheEntity) o).getKey());
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, key);
    }

    @Override
    public String toString() {
        return "CacheEntity{name='" + name + "', key='" + key + "', value=" + value + "}";
    }
}
