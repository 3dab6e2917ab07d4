package com.info.dto;

/**
 * One comment on a complaint. ComplaintDetail and ComplaintLookup keep a list of these beside the
 * officer push messages; the status replies they parse carry no comment rows, so it has no members.
 */
public class CommentDto {
}
