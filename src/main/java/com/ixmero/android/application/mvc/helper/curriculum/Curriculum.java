/*
 * Lists the two curricula, each with a string key given to its constructor. A switch on the
 * constant supplies each one's jacket image URL, display title, bundled JSON asset name and term
 * number. The default branches return null or 0, and neither constant reaches them.
 */
package com.ixmero.android.application.mvc.helper.curriculum;

public enum Curriculum {

    KOREAN_HISTORY("korean_history"), KOREAN_HISTORY_PROBLEMS("korean_history_problems");

    private String value;


    private int term;

    Curriculum(String value) {
        this.value = value;
    }

    /**
     * Returns the key passed to the constructor, for example "korean_history" for KOREAN_HISTORY.
     */
    public String value() {
        return value;
    };

    public String getJacketImageUrl() {

        switch (this) {
            case KOREAN_HISTORY:
                return "https://images.example/base/korean_history_lecture.png";
            case KOREAN_HISTORY_PROBLEMS:
                return "https://images.example/base/korean_history_problem.png";
            default:
                return null;
        }
    }

    public String getCurriculumTitle() {
        switch (this) {
            case KOREAN_HISTORY:
                return "한국사능력검정시험 <강의용>";
            case KOREAN_HISTORY_PROBLEMS:
                return "한국사능력검정시험 <모의시험용>";
            default:
                return null;
        }
    }

    public String getAssetName() {
        switch (this) {
            case KOREAN_HISTORY:
                return "korean_history_curriculum.json";
            case KOREAN_HISTORY_PROBLEMS:
                return "problems_curriculum.json";
            default:
                return null;
        }
    }
    /**
     * Fixed per constant: 30 for KOREAN_HISTORY and 21 for KOREAN_HISTORY_PROBLEMS.
     */
    public int getTerm() {
        switch (this) {
            case KOREAN_HISTORY:
                return 30;
            case KOREAN_HISTORY_PROBLEMS:
                return 21;
            default:
                return  0;
        }
    }


}
