package com.pellano.liveipl.liveline.customclass;

/**
 * One row of the Parse "IPLquestion" class: the question, four answers and the right one.
 */
public class QuizQuestion {
    private String question, ans1, ans2, ans3, ans4, correctAns;

    public QuizQuestion(String question, String ans1, String ans2, String ans3, String ans4, String correctAns) {
        this.question = question;
        this.ans1 = ans1;
        this.ans2 = ans2;
        this.ans3 = ans3;
        this.ans4 = ans4;
        this.correctAns = correctAns;
    }
}
