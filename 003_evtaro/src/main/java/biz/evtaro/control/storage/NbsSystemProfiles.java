package biz.evtaro.control.storage;

/**
 * Связь между перечнем систем и перечнем профилей с маской уровней доступа.
 */
public class NbsSystemProfiles extends Entity {
	public NbsSystem system;
	public Profile profile;
	/**
	 * Role mask of the profile within this system.
	 */
	public long role_mask;
}
