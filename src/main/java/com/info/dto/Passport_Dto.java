package com.info.dto;

/** One step ("ai") of a passport verification report. */
public class Passport_Dto {

	private String ai;

	public String getAi() {
		return ai;
	}
}
