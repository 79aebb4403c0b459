/*
 * Serializable wrapper around a social account that exposes the account's video length limits as
 * the maximum and minimum trim lengths; the setters write straight through to the account.
 */
package syvivel.labs.crave.videotrimmer;

import java.io.Serializable;

import syvivel.labs.crave.entities.SocialAccount;

public class TrimmerConfiguration implements Serializable{
    private SocialAccount entity;

    public TrimmerConfiguration(SocialAccount entity) {
        this.entity = entity;
    }

    public double getMaxLength() {
        return entity.getVideoMaxSec();
    }

    public void setMaxLength(double maxSec) {
        entity.setVideoMaxSec(maxSec);
    }

    public double getMinLength() {
        return entity.getVideoMinSec();
    }

    public void setMinLength(double minSec) {
        entity.setVideoMinSec(minSec);
    }

    public SocialAccount getEntity(){
        return entity;
    }
}
