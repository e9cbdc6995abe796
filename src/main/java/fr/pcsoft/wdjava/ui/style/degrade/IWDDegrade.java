package fr.pcsoft.wdjava.ui.style.degrade;

/**
 * Degrade de couleurs d'un fond.
 */
public interface IWDDegrade
{
}
