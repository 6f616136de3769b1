package com.vivo.mobilead.parser;

/** Root of the response parsers. */
public abstract class BaseParser {
}
