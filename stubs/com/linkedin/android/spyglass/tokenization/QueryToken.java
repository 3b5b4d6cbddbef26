// Stand-in for LinkedIn Spyglass (com.linkedin.android.spyglass, not served by any registry): the
// token being typed, such as "@ki", with its explicit character.
package com.linkedin.android.spyglass.tokenization;

public class QueryToken {

    private final String tokenString;
    private final char explicitChar;

    public QueryToken(String tokenString, char explicitChar) {
        this.tokenString = tokenString;
        this.explicitChar = explicitChar;
    }

    public String getTokenString() {
        return tokenString;
    }

    /** The token without its explicit character. */
    public String getKeywords() {
        return explicitChar != 0 && tokenString.length() > 0 && tokenString.charAt(0) == explicitChar
                ? tokenString.substring(1) : tokenString;
    }

    public char getExplicitChar() {
        return explicitChar;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QueryToken)) {
            return false;
        }
        QueryToken other = (QueryToken) o;
        return explicitChar == other.explicitChar && tokenString.equals(other.tokenString);
    }

    @Override
    public int hashCode() {
        return tokenString.hashCode() * 31 + explicitChar;
    }

    @Override
    public String toString() {
        return tokenString;
    }
}
