package com.teamdev.jxdesktop.win32.system;

/**
 * This interface declares methods for accessing environment variables:
 * define by the operation system and the current user globally.
 */
public interface EnvironmentVariables {
  /**
   * Returns the value for the specified environment variable.
   *
   * @param name the variable name.
   * @return the variable value.
   */
  String getValue(String name);

  /**
   * Sets the value for the specified variable,
   * creates or replaces previous value for the variable.
   *
   * @param name  the variable name.
   * @param value the variable value.
   */
  void setValue(String name, String value);

  /**
   * Returns true if contains the specified variable.
   *
   * @param name the environment variable name.
   * @return true if contains the specified environment variable,
   *         false otherwise.
   */
  boolean contains(String name);

  /**
   * Returns the environment variable names.
   *
   * @return the array of environment variable names.
   */
  String[] getVariableNames();
}
