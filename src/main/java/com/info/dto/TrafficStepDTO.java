/*
 * Holds a traffic test and its questions as plain serializable beans with no logic of their own.
 * The outer class has no members and only encloses TrafficTestBean, which owns a list of the
 * nested TrafficQuestionBean. Each question also carries its own TestId, and nothing checks that
 * it matches the enclosing test. All values, including dates and the completion flag, are strings
 * that are stored as given.
 */
package com.info.dto;

import java.io.Serializable;
import java.util.List;

public class TrafficStepDTO implements Serializable{

	public static class TrafficTestBean implements Serializable {
		/**
		 * Fields start with a capital letter, so setters can assign them without this: the
		 * lower-case parameter is a different identifier.
		 */
		private String TestId;
		private String TestName;
		private String city_id;
		private String CreatedDate;
		private String IsCompleted;
		private String SubmittedDate;
		private List<TrafficQuestionBean>  TrafficQuestion;
		
		public String getTestId() {
			return TestId;
		}
		public void setTestId(String testId) {
			TestId = testId;
		}
		public String getTestName() {
			return TestName;
		}
		public void setTestName(String testName) {
			TestName = testName;
		}
		public String getCity_id() {
			return city_id;
		}
		/**
		 * The parameter has the same name as the field, so this. is required; without it the
		 * parameter would be assigned to itself and the field would stay null.
		 */
		public void setCity_id(String city_id) {
			this.city_id = city_id;
		}
		public String getCreatedDate() {
			return CreatedDate;
		}
		public void setCreatedDate(String createdDate) {
			CreatedDate = createdDate;
		}
		public String getIsCompleted() {
			return IsCompleted;
		}
		public void setIsCompleted(String isCompleted) {
			IsCompleted = isCompleted;
		}
		public String getSubmittedDate() {
			return SubmittedDate;
		}
		public void setSubmittedDate(String submittedDate) {
			SubmittedDate = submittedDate;
		}
		/**
		 * Returns the stored list reference itself, so adding questions through the result changes
		 * this bean; it is null until set.
		 */
		public List<TrafficQuestionBean> getTrafficQuestion() {
			return TrafficQuestion;
		}
		/**
		 * Keeps the caller's list rather than a copy, and the bean serializes only if that list
		 * implementation is Serializable.
		 */
		public void setTrafficQuestion(List<TrafficQuestionBean> trafficQuestion) {
			TrafficQuestion = trafficQuestion;
		}

		/**
		 * Static, so a question can be created without a test instance; its only link to a test is
		 * the TestId string.
		 */
		public static class TrafficQuestionBean implements Serializable{
			
			private String TrafficQuestionId;
			private String Question;
			private String Image;
			private String Answer;
			private String AnswerOption;
			private String city_id;
			private String CreatedDate;
			private String TestId;
			
			public String getTrafficQuestionId() {
				return TrafficQuestionId;
			}
			public void setTrafficQuestionId(String trafficQuestionId) {
				TrafficQuestionId = trafficQuestionId;
			}
			public String getQuestion() {
				return Question;
			}
			public void setQuestion(String question) {
				Question = question;
			}
			public String getImage() {
				return Image;
			}
			public void setImage(String image) {
				Image = image;
			}
			public String getAnswer() {
				return Answer;
			}
			public void setAnswer(String answer) {
				Answer = answer;
			}
			public String getAnswerOption() {
				return AnswerOption;
			}
			public void setAnswerOption(String answerOption) {
				AnswerOption = answerOption;
			}
			public String getCity_id() {
				return city_id;
			}
			public void setCity_id(String city_id) {
				this.city_id = city_id;
			}
			public String getCreatedDate() {
				return CreatedDate;
			}
			public void setCreatedDate(String createdDate) {
				CreatedDate = createdDate;
			}
			public String getTestId() {
				return TestId;
			}
			public void setTestId(String testId) {
				TestId = testId;
			}
			
			

		}

	}

	
	
}
