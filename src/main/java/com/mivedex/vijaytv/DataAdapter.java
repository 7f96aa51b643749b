/*
 * Plain mutable holder for a card's title, image URL and link URL. The fields are public, so code
 * can set them directly as well as through the setters.
 */
package com.mivedex.vijaytv;

public class DataAdapter {

  public String ImageTitle ;
  public String ImageURL ;
  public String Url;

  public String getImageUrl() {
    return ImageURL;
  }

  public void setImageUrl(String imageUrl) {
    ImageURL = imageUrl;
  }

  public String getImageTitle() {
    return ImageTitle;
  }

  public String getUrl() {
    return Url;
  }

  public void setUrl(String Url) {
    this.Url = Url;
  }

  public void setImageTitle(String imagetitle) {
    ImageTitle = imagetitle;
  }
}
