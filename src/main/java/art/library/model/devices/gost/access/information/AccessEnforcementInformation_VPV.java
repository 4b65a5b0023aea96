/*
 * Carries street, place and legislation details, plus a path and VPV list, for one
 * access-enforcement record, mapped by Jackson to spaced display keys; every field starts null.
 */
package art.library.model.devices.gost.access.information;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Jackson writes the keys in this listed order, whatever the field order.
 */
@JsonPropertyOrder(
{
"Path",
"VPVs",
"Street code",
"Street acronyms",
"Street name",
"Street number",
"Place information",
"Legislation code"
})
public class AccessEnforcementInformation_VPV
{
@JsonProperty("Path")
public String path = null;
// Written as a JSON array, and stays null rather than empty until it is assigned.
@JsonProperty("VPVs")
public String[] vpvs = null;
@JsonProperty("Street code")
public String streetCode = null;
@JsonProperty("Street acronyms")
public String streetAcronyms = null;
@JsonProperty("Street name")
public String streetName = null;
@JsonProperty("Street number")
public String streetNumber = null;
@JsonProperty("Place information")
public String placeInformation = null;
@JsonProperty("Legislation code")
public String legislationCode = null;
}
