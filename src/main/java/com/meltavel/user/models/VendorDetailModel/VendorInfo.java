package com.meltavel.user.models.VendorDetailModel;

/**
 * The "vendorInfo" object of VendorDetailResponse. No code reads its members.
 */
public class VendorInfo {
}
