/*
 * Holds one multiple-choice question: its id, text, four answer strings, category, correct answer
 * number, difficulty, solution and favourite flag. The three constructors differ only in whether
 * they set the id and the favourite flag. Getters and setters give direct access to each field,
 * with no checks.
 */
package com.solratro.interview.aptitude;

class Question {

	// private variables
	private int _id;
	private String _text;
	private String _ans1;
	private String _ans2;
	private String _ans3;
	private String _ans4;
	private String _category;
	/**
	 * Stored exactly as given; nothing here checks that it points at one of the four answer
	 * strings.
	 */
	private int correct_answer;
	private String difficulty;
	private String solution;
	/**
	 * A String rather than a boolean. It stays null unless the 11-argument constructor or
	 * setFavourite supplies it.
	 */
	private String favourite;

	// Empty constructor
	public Question() {

	}

	// constructor
	public Question(int id, String text, String ans1, String ans2,
			String ans3, String ans4, String category, int correct_answer,
			String difficulty, String solution) {
		// This constructor does not set favourite, so it stays null.
		this._id = id;
		this._text = text;
		this._ans1 = ans1;
		this._ans2 = ans2;
		this._ans3 = ans3;
		this._ans4 = ans4;
		this._category = category;
		this.correct_answer = correct_answer;
		this.difficulty = difficulty;
		this.solution = solution;
	}

	public Question(int id, String text, String ans1, String ans2,
			String ans3, String ans4, String category, int correct_answer,
			String difficulty, String solution, String favourite) {
		// The only constructor that also sets favourite.
		this._id = id;
		this._text = text;
		this._ans1 = ans1;
		this._ans2 = ans2;
		this._ans3 = ans3;
		this._ans4 = ans4;
		this._category = category;
		this.correct_answer = correct_answer;
		this.difficulty = difficulty;
		this.solution = solution;
		this.favourite = favourite;
	}

	// constructor
	public Question(String text, String ans1, String ans2, String ans3,
			String ans4, String category, int correct_answer,
			String difficulty, String solution) {
		// No id is taken here, so _id stays 0 until set_id is called, and favourite stays null.
		this._text = text;
		this._ans1 = ans1;
		this._ans2 = ans2;
		this._ans3 = ans3;
		this._ans4 = ans4;
		this._category = category;
		this.correct_answer = correct_answer;
		this.difficulty = difficulty;
		this.solution = solution;
	}

	// getting ID
	public int get_id() {
		return this._id;
	}

	// setting id
	public void set_id(int id) {
		this._id = id;
	}

	// getting text
	public String get_text() {
		return this._text;
	}

	// setting text
	public void set_text(String text) {
		this._text = text;
	}

	// getting Answer 1
	public String get_ans1() {
		return this._ans1;
	}

	// setting Answer 1
	public void set_ans1(String ans1) {
		this._ans1 = ans1;
	}
	
	// getting Answer 2
	public String get_ans2() {
		return this._ans2;
	}

	// setting Answer 2
	public void set_ans2(String ans2) {
		this._ans2 = ans2;
	}

	// getting Answer 3
	public String get_ans3() {
		return this._ans3;
	}

	// setting Answer 3
	public void set_ans3(String ans3) {
		this._ans3 = ans3;
	}

	// getting Answer 4
	public String get_ans4() {
		return this._ans4;
	}

	// setting Answer 4
	public void set_ans4(String ans4) {
		this._ans4 = ans4;
	}

	// getting category
	public String get_category() {
		return this._category;
	}

	// setting category
	public void set_category(String category) {
		this._category = category;
	}

	// getting correct answer
	public int getCorrect_answer() {
		return this.correct_answer;
	}

	// setting correct answer
	public void setCorrect_answer(int correct_answer) {
		this.correct_answer = correct_answer;
	}

	// getting solution
	public String getSolution() {
		return this.solution;
	}

	// setting solution
	public void setSolution(String solution) {
		this.solution = solution;
	}

	// getting difficulty
	public String getDifficulty() {
		return this.difficulty;
	}

	// setting difficulty
	public void setDifficulty(String difficulty) {
		this.difficulty = difficulty;
	}
	
	// getting favourite
	public String getFavourite() {
		// Returns null for questions built with either constructor that takes no favourite
		// argument.
		return this.favourite;
	}

	// setting favourite
	public void setFavourite(String favourite) {
		this.favourite = favourite;
	}

}
