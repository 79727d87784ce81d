/*
 * Holds one list row: its label text and the image resource ID that MyAdp shows beside it.
 */
package com.fenvifen.crosslivewallpapers;

public class ListData {
    public String fname;
    public int photo;

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public int getPhoto() {
        return photo;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }
}
