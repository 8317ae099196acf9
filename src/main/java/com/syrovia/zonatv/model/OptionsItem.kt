/*
 * Holds one Gson-parsed pair of variable and category strings, each null when absent.
 */
package com.syrovia.zonatv.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OptionsItem(
    @SerializedName("variable")
    val variable:String? = null,
    @SerializedName("category")
    val category:String? = null
):Serializable
