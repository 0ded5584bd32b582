package ads.banner;

import request.AdRequestData;

/**
 * Holds the request data of an ad.
 */
public final class AdHolder {

  /**
   * Set once at construction and never reassigned; may be null, since the constructor does not
   * check it.
   */
  public final AdRequestData adRequest;


  public AdHolder(AdRequestData adRequest) {
    this.adRequest = adRequest;
  }
}
