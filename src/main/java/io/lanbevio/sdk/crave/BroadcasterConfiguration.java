/*
 * Holds the settings for one broadcast session: app id, user token, session id, adaptive flag,
 * bitrate bounds, segment duration and frame size. They are all set once in the constructor and
 * read back through getters, with no setters to change them later. The only check is isValid,
 * which looks at the session id alone.
 */
package io.lanbevio.sdk.crave;

public class BroadcasterConfiguration
{
    /**
     * The default of true never survives, because the only constructor always assigns this field
     * from its argument.
     */
    private boolean mIsAdaptive = true;
    private int mMaxBitrate;
    private int mMinBitrate;
    private int mSegmentDuration;
    private int mHeight;
    private int mWidth;
    private String mSessionId;
    private String mUserToken;
    private String mAppId;

    public BroadcasterConfiguration(String aAppId,
            String aUserToken,
            String aSessionId,
            boolean aIsAdaptive,
            int aMinBiteRate,
            int aMaxBitRate,
            int aSegmentDuration,
            int aWidth,
            int aHeight)
    {
        mIsAdaptive = aIsAdaptive;
        mMaxBitrate = aMaxBitRate;
        mMinBitrate = aMinBiteRate;
        mSegmentDuration = aSegmentDuration;
        mHeight = aHeight;
        mWidth = aWidth;
        mSessionId = aSessionId;
        mUserToken = aUserToken;
        mAppId = aAppId;
    }

    public boolean isValid()
    {
        // Both null and an empty session id count as invalid. No other field is checked, so a
        // configuration with session id "abc" and a null token is still valid.
        return mSessionId != null && mSessionId.length() > 0;
    }

    public String getAppId()
    {
        return mAppId;
    }

    public int getHeight()
    {
        return mHeight;
    }

    public int getMaxBitrate()
    {
        return mMaxBitrate;
    }

    public int getMinBitrate()
    {
        return mMinBitrate;
    }

    public int getSegmentDuration()
    {
        return mSegmentDuration;
    }

    public String getSessionId()
    {
        return mSessionId;
    }

    public String getUserToken()
    {
        return mUserToken;
    }

    public int getWidth()
    {
        return mWidth;
    }

    public boolean isAdaptive()
    {
        return mIsAdaptive;
    }
}
