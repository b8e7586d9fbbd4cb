package database

/** The data source type that the no-op adapter stands for; nothing is called on it. */
interface Source
