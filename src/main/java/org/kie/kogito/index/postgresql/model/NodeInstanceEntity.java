/*
 * A row of the nodes table, mapped by Hibernate field by field. Two columns take explicit names;
 * the others use the field names. Equality and hash go by id only.
 */
package org.kie.kogito.index.postgresql.model;

import java.time.ZonedDateTime;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "nodes")
public class NodeInstanceEntity {

    @Id
    private String id;
    private String name;
    /**
     * The node's own id, stored as node_id; it is separate from id, which is the row's key.
     */
    @Column(name = "node_id")
    private String nodeId;
    private String type;
    @Column(name = "definition_id")
    private String definitionId;
    /**
     * Entry and exit times. Compare them with isEqual, which compares instants, since equals on
     * ZonedDateTime also compares zones.
     */
    private ZonedDateTime enter;
    private ZonedDateTime exit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDefinitionId() {
        return definitionId;
    }

    public void setDefinitionId(String definitionId) {
        this.definitionId = definitionId;
    }

    public ZonedDateTime getEnter() {
        return enter;
    }

    public void setEnter(ZonedDateTime enter) {
        this.enter = enter;
    }

    public ZonedDateTime getExit() {
        return exit;
    }

    public void setExit(ZonedDateTime exit) {
        this.exit = exit;
    }

    @Override
    public boolean equals(Object o) {
        // As in MilestoneEntity, the other side's id is read through getId, so a proxy compares by
        // its id, and two null ids compare equal.
        return this == o || o instanceof NodeInstanceEntity && Objects.equals(id, ((NodeInstanceEntity) o).getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
