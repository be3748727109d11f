/*
 * A row of the milestones table, mapped by Hibernate field by field; its identity is its id alone.
 */
package org.kie.kogito.index.postgresql.model;

import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "milestones")
public class MilestoneEntity {

    @Id
    private String id;
    private String name;
    private String status;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        // Reads the other id through getId, so a comparison with a Hibernate proxy of a milestone
        // still sees its id. Two milestones whose ids are both null count as equal.
        return this == o || o instanceof MilestoneEntity && Objects.equals(id, ((MilestoneEntity) o).getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
