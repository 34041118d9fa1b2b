package net.valvoza.enterprise.utils;

import androidx.core.content.FileProvider;

/**
 * Like FileProvider, it must be declared as a provider in the manifest.
 */
public class DocumentsFileProvider extends FileProvider
{
    // Il contenuto di questa classe può rimaner vuoto! E' solo una classe
    // ereditata da FileProvider
}
