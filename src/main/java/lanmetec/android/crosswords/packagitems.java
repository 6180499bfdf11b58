/*
 * Holds one pack row: its name, its numeric id and the star total that the pack list compares
 * against before unlocking it, through plain getters and setters.
 */
package lanmetec.android.crosswords;

class packagitems {
    String namepk;
    int idpks;
    int nbpoints;

    public int getIdpks() {
        return idpks;
    }

    public void setIdpks(int idpks) {
        this.idpks = idpks;
    }

    public String getNamepk() {
        return namepk;
    }

    public void setNamepk(String namepk) {
        this.namepk = namepk;
    }

    public int getNbpoints() {
        return nbpoints;
    }

    public void setNbpoints(int nbpoints) {
        this.nbpoints = nbpoints;
    }
}
