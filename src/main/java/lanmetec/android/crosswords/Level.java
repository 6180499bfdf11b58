package lanmetec.android.crosswords;

/**
 * One level read from LevelData.xml: the sound it plays and its ribbon.
 */
class Level {
    String musicId;
    String ribbon;

    public String getMusicId() {
        return musicId;
    }

    public String getRibbon() {
        return ribbon;
    }
}
