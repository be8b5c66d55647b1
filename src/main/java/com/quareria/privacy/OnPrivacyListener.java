/*
 * Callback receiving a consent decision: true means agreed, false refused.
 */
package com.quareria.privacy;

public interface OnPrivacyListener
{
    void onClick(boolean agreed);
}
