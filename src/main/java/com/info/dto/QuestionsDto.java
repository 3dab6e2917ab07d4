package com.info.dto;

/**
 * One survey question from the questionList reply, with the answer the user gives to it.
 */
public class QuestionsDto {
	private int QuestionId;
	private String Type;
	private String Title;
	private double Weight;
	private String GroupName;
	private boolean YesNo;
	private String LablesString;
	private String[] Lables;
	// A fresh question has no answer yet; the answer pages split it, so it starts empty.
	private String SelectedAnswer = "";
	private int Rating;
	private String Status;

	public int getQuestionId() {
		return QuestionId;
	}

	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public double getWeight() {
		return Weight;
	}

	public void setWeight(double weight) {
		Weight = weight;
	}

	public String getGroupName() {
		return GroupName;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	public boolean isYesNo() {
		return YesNo;
	}

	public void setYesNo(boolean yesNo) {
		YesNo = yesNo;
	}

	public void setLablesString(String lablesString) {
		LablesString = lablesString;
	}

	public String[] getLables() {
		return Lables;
	}

	public void setLables(String[] lables) {
		Lables = lables;
	}

	public String getSelectedAnswer() {
		return SelectedAnswer;
	}

	public void setSelectedAnswer(String selectedAnswer) {
		SelectedAnswer = selectedAnswer;
	}

	public int getRating() {
		return Rating;
	}

	public void setRating(int rating) {
		Rating = rating;
	}

	public void setStatus(String status) {
		Status = status;
	}
}
