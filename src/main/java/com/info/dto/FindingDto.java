package com.info.dto;

/**
 * One survey finding (an observation with a priority and an optional photo) sent with the answers.
 */
public class FindingDto {
	private int Id;
	private String Description;
	private String ImageName;
	private int Priority;

	public int getId() {
		return Id;
	}

	public String getDescription() {
		return Description;
	}

	public String getImageName() {
		return ImageName;
	}

	public int getPriority() {
		return Priority;
	}
}
