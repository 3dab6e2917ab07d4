/*
 * One comment record: its own Id, CId, the comment text and its date-time, all Strings.
 */
package com.info.dto;

public class ForwardCompalintCommentDTO {

    /**
     * Fields are public, so they can be read or set directly, and the accessors add no logic.
     */
    public String Id;
    public String CId;
    public String Comment;
    public String CommentDateTime;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCId() {
        return CId;
    }

    public void setCId(String cId) {
        CId = cId;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getCommentDateTime() {
        return CommentDateTime;
    }

    public void setCommentDateTime(String commentDateTime) {
        CommentDateTime = commentDateTime;
    }
}
