/*
 * Holds one row of the questions table: DatabaseHelper.getquestion sets each field from the column
 * of the same name, and the tests read solution, id and puzzlenb back through the getters. The
 * setters store what they are given with no checks, so a vh value other than "v" or "h", or a
 * position outside the grid, arrives unchanged.
 */
package lanmetec.android.crosswords;

/**
 * One word of a puzzle: its solution and clue, and where it sits on the grid. A "v" word starts at
 * row xpos, column ypos and runs down; an "h" word starts there and runs left.
 */
class questionitems {
    /**
     * Questions of a puzzle are read ordered by this id, and the answer screen's saved-answers map
     * is keyed by it.
     */
    int id;
    String solution;
    String position;
    /**
     * Direction of the word on the grid, read together with xpos and ypos as the class comment
     * describes.
     */
    String vh;
    String question;
    String keyword;
    int idcat;
    /**
     * Picture file name for a picture clue; the tests' word helper sends an empty value for a text
     * clue.
     */
    String urlimg;
    int idgroup;
    /**
     * The puzzle the word belongs to; getquestion selects on this column.
     */
    int puzzlenb;
    /**
     * Row of the word's first cell; ypos below is its column.
     */
    int xpos;
    int ypos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getVh() {
        return vh;
    }

    public void setVh(String vh) {
        this.vh = vh;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getIdcat() {
        return idcat;
    }

    public void setIdcat(int idcat) {
        this.idcat = idcat;
    }

    public String getUrlimg() {
        return urlimg;
    }

    public void setUrlimg(String urlimg) {
        this.urlimg = urlimg;
    }

    public int getIdgroup() {
        return idgroup;
    }

    public void setIdgroup(int idgroup) {
        this.idgroup = idgroup;
    }

    public int getPuzzlenb() {
        return puzzlenb;
    }

    public void setPuzzlenb(int puzzlenb) {
        this.puzzlenb = puzzlenb;
    }

    public int getXpos() {
        return xpos;
    }

    public void setXpos(int xpos) {
        this.xpos = xpos;
    }

    public int getYpos() {
        return ypos;
    }

    public void setYpos(int ypos) {
        this.ypos = ypos;
    }
}
