/*
 * Callback that delivers the chosen EndDateData object to its implementer.
 */
package com.meltavel.user.engine;

import com.meltavel.user.models.EndDateModel.EndDateData;

public interface EndDateSelectionListener
{
    void getSelectedEndDate(EndDateData endDateData);
}
