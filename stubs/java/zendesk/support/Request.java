// Stand-in for the Zendesk Support SDK's Request (not served): a created ticket, numbered in order of creation.
package zendesk.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * getId() is "1", "2", ... in order of creation. The other getters give copies of what the
 * CreateRequest held when it was created (empty lists where it held none); getRequesterName()
 * comes from an anonymous identity (null for a JWT identity).
 */
public class Request {

    private final String id;
    private final String description;
    private final List<String> attachments;
    private final List<CustomField> customFields;
    private final List<String> tags;
    private final String requesterName;

    Request(String id, CreateRequest request, String requesterName) {
        this.id = id;
        this.description = request.getDescription();
        this.attachments = copy(request.getAttachments());
        this.customFields = copy(request.getCustomFields());
        this.tags = copy(request.getTags());
        this.requesterName = requesterName;
    }

    private static <T> List<T> copy(List<T> list) {
        return list == null ? Collections.<T>emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getRequesterName() {
        return requesterName;
    }
}
