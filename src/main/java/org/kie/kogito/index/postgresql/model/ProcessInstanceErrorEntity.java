/*
 * A processes_errors row mapped by Hibernate: the process instance id as key, plus a node
 * definition id and a message, each in its own column.
 */
package org.kie.kogito.index.postgresql.model;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The error of one process instance, keyed by that instance's id.
 */
@Entity
@Table(name = "processes_errors")
public class ProcessInstanceErrorEntity {

    /**
     * The key has no getter or setter, so this class alone cannot set it on a new row. The tests
     * insert such rows with native SQL and load them by getReference.
     */
    @Id
    @Column(name = "process_instance_id")
    private String processInstanceId;
    @Column(name = "node_definition_id")
    private String nodeDefinitionId;
    private String message;

    public String getNodeDefinitionId() {
        return nodeDefinitionId;
    }

    public void setNodeDefinitionId(String nodeDefinitionId) {
        this.nodeDefinitionId = nodeDefinitionId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ProcessInstanceErrorEntity
                && Objects.equals(nodeDefinitionId, ((ProcessInstanceErrorEntity) o).getNodeDefinitionId())
                && Objects.equals(message, ((ProcessInstanceErrorEntity) o).getMessage());
    }

    @Override
    public int hashCode() {
        return Objects.hash(nodeDefinitionId, message);
    }
}
