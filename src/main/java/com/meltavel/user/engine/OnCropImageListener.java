/*
 * Callback delivering the Uri of a cropped image to its implementer.
 */
package com.meltavel.user.engine;

import android.net.Uri;

public interface OnCropImageListener
{
    void setCroppedImage(Uri resultUri);
}
