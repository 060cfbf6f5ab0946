package org.bukkit.entity;

/**
 * Stand-in for an animal; its age in ticks is negative while it is a baby.
 */
public class Animals extends Creature {

	private int age;

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setAdult() {
		if (age < 0) {
			age = 0;
		}
	}

	public void setBaby() {
		if (age >= 0) {
			age = -24000;
		}
	}
}
