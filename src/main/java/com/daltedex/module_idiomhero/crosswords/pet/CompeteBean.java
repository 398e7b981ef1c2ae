package com.daltedex.module_idiomhero.crosswords.pet;

/**
 * One contest question from assets/compete.json: words is the whole idiom, and leftWord /
 * rightWord are the two candidate characters for the one place in it that is asked about. The file
 * lists the right character as rightWord; CompeteConfig copies it to correctWord and then may swap
 * the two sides. The asked place is words.indexOf(correctWord).
 */
public class CompeteBean {

    private String words;
    private String leftWord;
    private String rightWord;
    private String correctWord;

    public String getWords() {
        return words;
    }

    public String getLeftWord() {
        return leftWord;
    }

    public void setLeftWord(String leftWord) {
        this.leftWord = leftWord;
    }

    public String getRightWord() {
        return rightWord;
    }

    public void setRightWord(String rightWord) {
        this.rightWord = rightWord;
    }

    public String getCorrectWord() {
        return correctWord;
    }

    public void setCorrectWord(String correctWord) {
        this.correctWord = correctWord;
    }
}
