package com.meltavel.user.models.addAddressFinalResponse;

import com.meltavel.user.models.getAddressesModel.GetAddresses_Model;

/**
 * One address of the "updatedInfo" list in the addAddress reply (AddAddressFinalResponse). The
 * same address entry as getAddressesModel.GetAddresses_Model.
 */
public class UpdatedInfo extends GetAddresses_Model {
}
