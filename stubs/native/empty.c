/* Stand-in for the WiEngine native libraries: the engine runs in Java (stubs/java), so each library is empty. */
