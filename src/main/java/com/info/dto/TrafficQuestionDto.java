/*
 * Models a nested tree: a top-level list of tests, each holding its own metadata and its own list
 * of questions, and each question holding its text, image, answer fields and ids. The nested
 * classes are static, so each can be created without an instance of its enclosing class. Lists are
 * stored by the reference passed in and returned as is, so later changes through the caller's list
 * show up here.
 */
package com.info.dto;

import java.util.List;

public class TrafficQuestionDto {
	/**
	 * Null until setTrafficTest is called; an empty list and null stay distinct.
	 */
	private List<TrafficTestBean> TrafficTest;

	public List<TrafficTestBean> getTrafficTest() {
		return TrafficTest;
	}

	/**
	 * The parameter shares the field's name, so this. is needed to assign the field.
	 */
	public void setTrafficTest(List<TrafficTestBean> TrafficTest) {
		this.TrafficTest = TrafficTest;
	}

	public static class TrafficTestBean {
		private String CreatedDate;
		/**
		 * IsCompleted is text, not a boolean, so it holds whatever string was set.
		 */
		private String IsCompleted;
		private String SubmittedDate;
		/**
		 * Each test owns its question list, while each question repeats TestId and city_id as
		 * Strings; nothing here checks that they match the enclosing test's values.
		 */
		private List<TrafficQuestionBean> TrafficQuestion;
		private String TestId;
		private String TestName;
		private String city_id;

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

		public void setCity_id(String city_id) {
			this.city_id = city_id;
		}

		public String getCreatedDate() {
			return CreatedDate;
		}

		public void setCreatedDate(String CreatedDate) {
			this.CreatedDate = CreatedDate;
		}

		public String getIsCompleted() {
			return IsCompleted;
		}

		public void setIsCompleted(String IsCompleted) {
			this.IsCompleted = IsCompleted;
		}

		public String getSubmittedDate() {
			return SubmittedDate;
		}

		public void setSubmittedDate(String SubmittedDate) {
			this.SubmittedDate = SubmittedDate;
		}

		public List<TrafficQuestionBean> getTrafficQuestion() {
			return TrafficQuestion;
		}

		public void setTrafficQuestion(List<TrafficQuestionBean> TrafficQuestion) {
			this.TrafficQuestion = TrafficQuestion;
		}

		/**
		 * Nested static inside TrafficTestBean, so outside code names it
		 * TrafficQuestionDto.TrafficTestBean.TrafficQuestionBean.
		 */
		public static class TrafficQuestionBean {
			/**
			 * Answer and AnswerOption are separate Strings, and nothing here relates one to the
			 * other; CreatedDate is text, like the test's dates.
			 */
			private String TrafficQuestionId, Answer, AnswerOption, CreatedDate, Image, TestId, Question, city_id;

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
