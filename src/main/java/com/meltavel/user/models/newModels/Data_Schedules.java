/*
 * Package-private empty class with no fields or methods, visible only inside this package.
 */
package com.meltavel.user.models.newModels;

class Data_Schedules {
}
