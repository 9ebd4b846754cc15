/*
 * Holds a pair of String values, eamuKid and eamuPass, both null until set.
 */
package jalbenix.db.dto;

public class EamuUserDto {

	public String eamuKid;
	public String eamuPass;

}
